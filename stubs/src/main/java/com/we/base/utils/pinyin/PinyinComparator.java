// Stand-in for the maker's utils (we-base-utils): PinyinComparator, on the JDK's Chinese Collator.
package com.we.base.utils.pinyin;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class PinyinComparator implements Comparator<String> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(String o1, String o2) {
        return collator.compare(o1, o2);
    }
}
