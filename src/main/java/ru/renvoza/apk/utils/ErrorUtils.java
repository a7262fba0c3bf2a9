/*
 * Turns a failed Retrofit response's error body into an ApiError. It uses the app's shared
 * Retrofit instance, so the same converter setup that reads normal responses also reads error
 * payloads.
 */
package ru.renvoza.apk.utils;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.models.ApiError;

public class ErrorUtils {

    public static ApiError parseError(Response<?> response) {
        Converter<ResponseBody, ApiError> converter =
                AppMain.getRetrofit()
                        .responseBodyConverter(ApiError.class, new Annotation[0]);

        ApiError error;

        try {
            // If reading or parsing the body throws IOException, an empty ApiError is returned, so
            // the caller gets an object instead of an exception.
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ApiError();
        }

        return error;
    }

}
