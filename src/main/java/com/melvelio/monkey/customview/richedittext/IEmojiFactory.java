/*
 * Looks up the Emoji for a text string in the rich edit text.
 */
package com.melvelio.monkey.customview.richedittext;

/**
 * 通过字符串获取emoji
 */
public interface IEmojiFactory {
    public Emoji getEmoji(String str);

}
