/*
 * Text-field input filter that accepts or rejects each inserted chunk depending on whether a regex
 * is found in it. Constructors take the pattern from a Filters entry, a regex string or a Pattern.
 * The default is the NO_EMOJI pattern in EXCLUDE mode with case-insensitive Unicode flags, and
 * filter() applies the pattern to every edit.
 */
package com.pribevan.shangyu.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 文本输入拦截器 <br />
 *
 */
public class RegexInputFilter implements InputFilter {

    private String regex = Filters.NO_EMOJI.getRegex();// 拦截器

    private Pattern pattern = null;// 拦截器表达式，用于匹配拦截部分
    private FilterMode mode = FilterMode.EXCLUDE;//拦截模式 包含模式/排除模式

    /**
     * 构建拦截器，使用默认拦截器
     */
    public RegexInputFilter() {
        pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * 构建拦截器，使用自己预定义的拦截器
     */
    public RegexInputFilter(Filters filters) {
        regex = filters.getRegex();
        pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }


    /**
     * 构建拦截器，使用自定义的拦截器
     *
     * @param regex 正则字符串
     * @param mode  拦截模式
     * @param flag  正则匹配模式
     */
    public RegexInputFilter(String regex, FilterMode mode, int flag) {
        this.mode = mode;
        // A null, empty or uncompilable regex falls back to the current default regex compiled
        // with the given flag; the regex field changes only after a successful compile.
        if (regex == null || regex.isEmpty()) {
            pattern = Pattern.compile(this.regex, flag);
        } else {
            try {
                pattern = Pattern.compile(regex, flag);
                this.regex = regex;
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
                pattern = Pattern.compile(this.regex, flag);
            }
        }

    }

    /**
     * 使用Pattern构建
     */
    public RegexInputFilter(Pattern pattern) {
        // Mode stays EXCLUDE; a null pattern falls back to the default regex.
        this.pattern = pattern == null ? Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE) : pattern;
    }

    /**
     * 使用Pattern构建
     */
    public RegexInputFilter(Pattern pattern, FilterMode mode, int flag) {
        this.mode = mode;
        this.pattern = pattern == null ? Pattern.compile(regex, flag) : pattern;
    }

    /**
     * 构建拦截器，使用自定义的拦截器
     *
     * @param regex 正则字符串
     * @param mode  拦截模式
     */
    public RegexInputFilter(String regex, FilterMode mode) {
        this(regex, mode, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * 构建拦截器，使用自己预定义的拦截器
     */
    public RegexInputFilter(Filters filters, FilterMode mode) {
        this(filters.getRegex(), mode, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * 构建拦截器，使用自己预定义的拦截器
     */
    public RegexInputFilter(Filters filters, FilterMode mode, int flag) {
        this(filters.getRegex(), mode, flag);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps the inserted text unchanged, while "" drops the whole chunk. The
        // search runs over the whole source, not only from start to end. Example:
        // ENGLISH_AND_NUMBER in EXCLUDE mode keeps "a1" but drops all of "a-", because "-" matches
        // [^0-9a-zA-Z].
        String result = null;
        if (pattern.matcher(source).find()) {//匹配拦截器
            if (mode == FilterMode.EXCLUDE) {//排除模式
                result = "";//排除
            }
        } else {//未匹配拦截器
            if (mode != FilterMode.EXCLUDE) {//包含模式
                result = "";//屏蔽
            }
        }
        return result;
    }

    /**
     * 拦截过滤模式
     */
    public enum FilterMode {
        INCLUDE,//包含模式
        EXCLUDE//排除模式
    }

    /**
     * 过滤器类型
     */
    public enum Filters {
        NO_EMOJI("[\\uD83D\\uDE00-\\uD83D\\uDE4F]"),//禁止Emoji
        LETTERS_AND_UNDERLINE("[^_a-zA-Z\\u4e00-\\u9fa5]"),//仅包含字母下划线和汉字
        ENGLISH_AND_NUMBER("[^0-9a-zA-Z]");//仅包含英文&数字

        String regex;

        Filters(String regex) {
            this.regex = regex;
        }

        public String getRegex() {
            return regex;
        }
    }

}
