/*
 * Turns Chinese text into pinyin, either as full toneless syllables or as one initial letter per
 * character. getInstance builds a single instance whose constructor reads the py4j.txt asset into
 * the static dictionary. The dictionary maps words and characters to one reading each. The static
 * conversion methods use that map to choose among a polyphonic character's readings, so
 * getInstance must run before them for that choice to take effect. Each character first goes
 * through chineseToPinYin, which passes printable ASCII through unchanged and asks pinyin4j for
 * everything else.
 */
package com.melvelio.monkey.customview.indexbar;

import android.content.Context;

import com.melvelio.monkey.yuntongxun.tools.StringUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * A tool for getting the pinyin of the Chinese characters
 */
public class PinyinUtils
{
    /**
     * Lookups made before getInstance has loaded the asset find nothing, so polyphonic characters
     * then get no dictionary-chosen reading.
     */
    public static Map<String, String> dictionary = new HashMap<String, String>();
    /**
     * Created lazily by getInstance; building it fills the shared static dictionary.
     */
    private static PinyinUtils pinyinUtils = null;
    private static Context mContext;

    public static PinyinUtils getInstance(Context mContext)
    {
        // Only the first call's application context is kept and the asset file is read once;
        // later calls return the same instance whatever context they pass.
        if (pinyinUtils == null)
        {
            // This must be set before construction, because the private constructor reads mContext
            // to open the asset. Storing the application context means the static field never
            // keeps the passed context alive.
            PinyinUtils.mContext = mContext.getApplicationContext();
            pinyinUtils = new PinyinUtils();
        }
        return pinyinUtils;
    }

    private PinyinUtils()
    {
        BufferedReader br = null;
        try
        {
            br = new BufferedReader(new InputStreamReader(mContext.getResources().getAssets().open("py4j.txt"), "UTF-8"));
            String line = null;
            while ((line = br.readLine()) != null)
            {
                // Each line is split at '#'. The part before it becomes the value, which is later
                // compared with pinyin4j readings, and the part after it is a space-separated list
                // of keys.
                String strs[] = line.split("#");
                // A line with nothing after '#' adds no entries.
                if (StringUtils.isEmpty(strs[1]))
                {
                    continue;
                }
                String[] pinyin2 = strs[1].split(" ");
                for (String string : pinyin2)
                {
                    if (StringUtils.isEmpty(string))
                    {
                        continue;
                    }
                    // A key seen again on a later line replaces its earlier value, because
                    // HashMap.put overwrites.
                    dictionary.put(string, strs[0]);
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // Errors are only printed. Any entries read before the failure stay in the dictionary,
            // and the instance is still created.
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The reader is closed on every path, including after a read error.
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gets the pinyin of a single Chinese character
     *
     * @param c Chinese character
     * @return Array of Chinese pinyin
     * @throws BadHanyuPinyinOutputFormatCombination
     */
    public static String[] chineseToPinYin(char c) throws BadHanyuPinyinOutputFormatCombination
    {
        //定义输出格式【去音标、小写、汉字转成英文字母】
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // WITH_V writes ü as the letter v, so every reading is made of plain lowercase letters.
        outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        // 可见ASCII字符（空格到'}'）原样返回
        if (c < 126 && c > 31)
        {
            // A one-element array sends these characters down the callers' single-reading path, so
            // digits, letters and spaces are kept as they are.
            return new String[]{String.valueOf(c)};
        }
        // 汉字转拼音
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, outputFormat);
        // pinyin4j returns null for a character it has no reading for. Because tones are removed,
        // the array can also hold the same syllable more than once.
        return pinyin;
    }

    /**
     * 汉字转拼音（全）
     */
    public static String chineseToPinYinF(String hans)
    {
        // Empty input gives null, not "".
        if (StringUtils.isEmpty(hans))
        {
            return null;
        }
        try
        {
            char[] hansC = hans.toCharArray();// 汉字字符数组
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hansC.length; i++)
            {
                String[] pinyin = chineseToPinYin(hansC[i]);// 拼音数组
                if (pinyin == null)
                {// 不是拼音（非汉字）
                    sb.append("");
                }
                else if (pinyin.length == 1)
                {// 只有一个读音
                    sb.append(pinyin[0]);
                }
                else
                {// 是一个多音字或是相同拼音的不同汉字
                    // When the first two toneless readings are the same string, for example two
                    // tones of one syllable, that syllable is used without consulting the
                    // dictionary.
                    if (pinyin[0].equals(pinyin[1]))
                    {
                        sb.append(pinyin[0]);
                        continue;
                    }
                    String current = hans.substring(i, i + 1);// 汉字
                    String before = null;// 与后一字组成的词
                    // before is the word formed with the next character. It stays null at the last
                    // index: for example, i = 2 in a 3-character string fails 2 <= 1.
                    if (i <= hans.length() - 2)
                    {
                        before = hans.substring(i, i + 2);
                    }
                    String after = null;// 与前一字组成的词
                    // after is the word formed with the previous character, so it is null for i =
                    // 0. i + 1 never goes past the length inside this loop.
                    if (i >= 1 && i <= hans.length())
                    {
                        after = hans.substring(i - 1, i + 1);
                    }
                    String py = null;
                    // A reading that matches a two-character word wins at once. A match on the
                    // single character is only remembered, and a later word match still replaces
                    // it.
                    for (String str : pinyin)
                    {
                        if (StringUtils.isEmpty(str))
                        {
                            continue;
                        }
                        if ((after != null && str.equals(dictionary.get(after))) || (before != null && str.equals(dictionary.get(before))))
                        {
                            py = str;
                            break;
                        }
                        if (str.equals(dictionary.get(current)))
                        {
                            py = str;
                        }
                    }
                    // When no reading matches the dictionary, the first reading is used.
                    sb.append(py != null ? py : pinyin[0]);
                }
            }
            // Lowercasing also folds ASCII letters that were passed through unchanged, so "Ab"
            // becomes "ab".
            return sb.toString().toLowerCase();
        }
        catch (BadHanyuPinyinOutputFormatCombination e)
        {
            e.printStackTrace();
        }
        // Reached only when pinyin4j rejects the output format; the caller then gets "" instead of
        // null.
        return "";
    }

    /**
     * 汉字转拼音（简）
     */
    public static String chineseToPinYinS(String hans) throws BadHanyuPinyinOutputFormatCombination
    {
        // Unlike chineseToPinYinF, this method lets BadHanyuPinyinOutputFormatCombination reach
        // the caller.
        if (StringUtils.isEmpty(hans))
        {
            return null;
        }

        char[] hansC = hans.toCharArray();// 汉字字符数组
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hansC.length; i++)
        {
            String[] pinyin = chineseToPinYin(hansC[i]);// 拼音数组
            if (pinyin == null)
            {// 不是拼音（非汉字）
                sb.append("");
            }
            else if (pinyin.length == 1)
            {// 只有一个读音
                // Only the first letter of the reading is kept, so the reading "zhang" adds 'z'.
                sb.append(pinyin[0].charAt(0));
            }
            else
            {// 是一个多音字
                if (pinyin[0].equals(pinyin[1]))
                {
                    sb.append(pinyin[0].charAt(0));
                    continue;
                }
                String current = hans.substring(i, i + 1);// 汉字
                String before = null;// 与后一字组成的词
                if (i <= hans.length() - 2)
                {
                    before = hans.substring(i, i + 2);
                }
                String after = null;// 与前一字组成的词
                if (i >= 1 && i <= hans.length())
                {
                    after = hans.substring(i - 1, i + 1);
                }
                String py = null;
                for (String str : pinyin)
                {
                    if (StringUtils.isEmpty(str))
                    {
                        continue;
                    }
                    // The reading is chosen the same way as in chineseToPinYinF.
                    if ((after != null && str.equals(dictionary.get(after))) || (before != null && str.equals(dictionary.get(before))))
                    {
                        py = str;
                        break;
                    }
                    if (str.equals(dictionary.get(current)))
                    {
                        py = str;
                    }
                }
                // For example, readings ["zhong","chong"], where the word with the next character
                // maps to "chong", add 'c' here, while chineseToPinYinF adds "chong".
                sb.append((py != null ? py : pinyin[0]).charAt(0));
            }
        }
        // The result has one character for each character that produced a reading, so "AB" gives
        // "ab".
        return sb.toString().toLowerCase();
    }
}
