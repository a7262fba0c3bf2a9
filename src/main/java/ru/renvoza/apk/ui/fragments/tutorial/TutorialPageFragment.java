/*
 * Shows one tutorial page built from three resource ids. newInstance packs the title, text and
 * image ids into the argument bundle, onCreate reads them back into fields, and onCreateView
 * inflates the page layout, binds its views and applies the ids. Arguments are used instead of
 * constructor parameters so the values survive when the system re-creates the fragment through the
 * empty constructor.
 */
package ru.renvoza.apk.ui.fragments.tutorial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.renvoza.apk.R;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class TutorialPageFragment extends BaseFragment {
    private Integer mTitle;
    private Integer mText;
    private Integer mImageRes;

    @Bind(R.id.tvTutorialText)
    TextView mTvText;

    @Bind(R.id.tvTutorialTitle)
    TextView mTvTitle;

    @Bind(R.id.ivTutorialImage)
    ImageView mImageView;

    public TutorialPageFragment(){

    }

    public static TutorialPageFragment newInstance(Integer title, Integer text, Integer image){
        Bundle bundle = new Bundle();
        // putInt unboxes each Integer, so a null argument throws a NullPointerException here.
        bundle.putInt("title", title);
        bundle.putInt("text", text);
        bundle.putInt("image", image);

        TutorialPageFragment mFragment = new TutorialPageFragment();
        mFragment.setArguments(bundle);

        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads depend on newInstance having set the arguments. A fragment made with the
        // bare constructor has null arguments and fails on this line.
        mTitle = getArguments().getInt("title");
        mText = getArguments().getInt("text");
        mImageRes = getArguments().getInt("image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tutorial_page, container, false);
        ButterKnife.bind(this, v);
        // setText with an int treats it as a string resource id, so mText must name a string
        // resource, not a number to display.
        mTvText.setText(mText);
        mTvTitle.setText(mTitle);
        mImageView.setImageResource(mImageRes);
        return v;
    }
}
