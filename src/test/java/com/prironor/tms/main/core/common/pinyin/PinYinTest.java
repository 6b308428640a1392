/*
 * Checks that PinYin.toPinYin turns Chinese into upper-case letters and that PinyinComparator
 * orders SortModels by their letter. model() fills a SortModel: its sortLetters is the first
 * character of the pinyin when that is A to Z, otherwise "#".
 */
package com.prironor.tms.main.core.common.pinyin;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PinYinTest {

    @Test
    public void toPinYinGivesUpperCaseLettersAndNeverEmpty() {
        assertEquals("KUNMING", PinYin.toPinYin("昆明"));
        // Characters that are not Chinese are kept, and ü is written as V.
        assertEquals("LVLIANG2", PinYin.toPinYin("吕梁2"));
        // An empty name gives "#" rather than an empty string.
        assertEquals("#", PinYin.toPinYin(""));
    }

    private static SortModel model(String name) {
        SortModel m = new SortModel();
        m.name = name;
        m.pinYin = PinYin.toPinYin(name);
        // "3号库" starts with a digit, so it gets "#".
        m.sortLetters = m.pinYin.substring(0, 1).matches("[A-Z]") ? m.pinYin.substring(0, 1) : "#";
        return m;
    }

    @Test
    public void comparatorSortsByLetterWithHashLast() {
        List<SortModel> list = Arrays.asList(model("3号库"), model("昆明"), model("大理"), model("安宁"), model("开远"));
        list.sort(new PinyinComparator());
        StringBuilder names = new StringBuilder();
        for (SortModel m : list) names.append(m.name).append(' ');
        // The A, D and K names come first, and KAIYUAN is expected before KUNMING; the "#" name
        // comes last.
        assertEquals("安宁 大理 开远 昆明 3号库 ", names.toString());
    }
}
