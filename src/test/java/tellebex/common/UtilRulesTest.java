package tellebex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.MD5EncodeUtil;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

/** The text, date, number, colour and collection rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void textAndCollectionsAreNullSafe() {
        assertTrue(TextUtil.isEmpty(null));
        assertFalse(TextUtil.isEmpty(" "));
        assertEquals("", TextUtil.ifNullDefault("", "x"));
        assertEquals("x", TextUtil.ifNullDefault(null, "x"));
        assertEquals(0, CollectionUtils.getSize(null));
        assertTrue(CollectionUtils.isEmpty(null));
        assertEquals(2, CollectionUtils.getSize(Arrays.asList(1, 2)));
    }

    @Test
    public void datesRoundTripAndSortAsText() {
        long time = DateUtil.strToDateLong("2021-03-04 05:06:07", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2021-03-04 05:06:07", DateUtil.parseDate(time));
        assertEquals("2021.03.04", DateUtil.parseDate(time, "yyyy.MM.dd"));
        assertTrue(DateUtil.parseDate(time).compareTo(DateUtil.parseDate(time + 86_400_000L)) < 0);
        assertNull(DateUtil.strToDate("not a date"));
    }

    @Test
    public void numbersAndColoursFallBackOnBadText() {
        assertEquals(12, MathUtil.parseInteger("12"));
        assertEquals(7, MathUtil.parseInteger("1x", 7));
        assertEquals(0, MathUtil.parseInteger(null));
        assertEquals(2.5, MathUtil.parseDouble("2.5"), 0);
        assertEquals(0f, MathUtil.parseFloat("abc"), 0);
        assertEquals(Color.RED, ColorUtil.parseColor("#FF0000"));
        assertEquals(Color.BLUE, ColorUtil.parseColor("red-ish", Color.BLUE));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5EncodeUtil.getMD5Encode("123456"));
    }
}
