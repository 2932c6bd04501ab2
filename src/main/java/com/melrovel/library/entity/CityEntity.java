package com.melrovel.library.entity;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * A city of the city picker: its name, its code and the pinyin by which it is indexed and found.
 */
public class CityEntity {

    private String name;
    private String code;
    private String pinyin;

    public CityEntity() {
    }

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.pinyin = null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the name in lower-case pinyin without tones or spaces, e.g. "beijing" for 北京;
     * other characters stay as they are
     */
    public String getPinyin() {
        if (pinyin == null) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            StringBuilder builder = new StringBuilder();
            String text = name == null ? "" : name;
            for (char c : text.toCharArray()) {
                String[] readings = null;
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                builder.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toLowerCase());
            }
            pinyin = builder.toString();
        }
        return pinyin;
    }

    /**
     * @return the upper-case first letter of the pinyin, or "#" if it is no letter
     */
    public String getIndex() {
        String py = getPinyin();
        char first = py.isEmpty() ? '#' : Character.toUpperCase(py.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
