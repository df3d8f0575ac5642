package com.melvelio.commonlibrary.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 不同字体显示不同颜色和大小
 */
public class SpannableStringUtil {

	/**
	 * 设置不同颜色的字体
	 * @param content
	 * @param color
	 * @param firstIndex
	 * @param secondIndex
	 * @return
	 */
	public static SpannableString setColorString(String content, int color, int
			firstIndex, int secondIndex){
		// The indexes follow SpannableString.setSpan. They must satisfy 0 <= firstIndex <=
		// secondIndex <= content length, or setSpan throws.
		SpannableString spannableString = new SpannableString(content);
		spannableString.setSpan(new ForegroundColorSpan(color), firstIndex, secondIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 设置不同字体的字体大小
	 * @param content
	 * @param fontsize
	 * @param firstIndex
	 * @param secondIndex
	 * @return
	 */
	public static SpannableString setStringSize(String content, int fontsize, int
			firstIndex, int secondIndex){
		SpannableString spannableString = new SpannableString(content);
		// AbsoluteSizeSpan with one argument treats fontsize as pixels, not sp.
		spannableString.setSpan(new AbsoluteSizeSpan(fontsize), firstIndex, secondIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 同时设置不同字体的颜色和大小
	 * @param content
	 * @param color
	 * @param fontSize
	 * @param firstIndex
	 * @param secondIndex
	 * @return
	 */
	public static SpannableString setStringSizeAndColor(String content, int color, int fontSize, int
			firstIndex, int secondIndex){
		SpannableString spannableString = new SpannableString(content);
		// Both spans cover the same range, so color and size change together.
		spannableString.setSpan(new ForegroundColorSpan(color), firstIndex, secondIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(fontSize), firstIndex, secondIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
}
