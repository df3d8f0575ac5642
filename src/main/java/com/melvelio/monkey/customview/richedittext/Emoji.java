package com.melvelio.monkey.customview.richedittext;

/**
 * An emoji as handed out by an IEmojiFactory.
 */
public class Emoji {
}
