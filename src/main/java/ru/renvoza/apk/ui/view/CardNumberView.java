package ru.renvoza.apk.ui.view;

/**
 * Declares no members, so it carries no state or behaviour.
 */
public class CardNumberView {
}
