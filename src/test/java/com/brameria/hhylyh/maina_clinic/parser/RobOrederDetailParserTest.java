/*
 * Feeds RobOrederDetailParser literal JSON replies and checks which RobOrderDetailResponse field
 * it fills. A data array goes to recommendBeanList and leaves data null. A data object goes to
 * data and leaves recommendBeanList null. A reply with no data leaves both null and keeps msg.
 * Each case uses a fresh parser.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailBean;
import com.brameria.hhylyh.maina_clinic.response.RobOrderDetailResponse;

import org.junit.Test;

/**
 * The order reply comes in two shapes: a list (the home page's recommended orders) or an object (the
 * rob-order page: ad, filters, dates and the orders, whose rows the same adapter draws).
 */
public class RobOrederDetailParserTest {

    @Test
    public void aListIsTheRecommendedOrdersAnObjectTheRobOrderPage() {
        RobOrderDetailResponse home = new RobOrederDetailParser().parse("{\"code\":0,\"data\":[{\"bookedId\":\"5\","
                + "\"goodsName\":\"上门换药\",\"profit\":12.5}]}");
        assertEquals(0, home.code);
        assertEquals("上门换药", home.recommendBeanList.get(0).goodsName);
        assertNull(home.data);

        // In this row bookedid is a JSON number, not a string as in the array case, and issendout
        // is a string.
        RobOrderDetailResponse page = new RobOrederDetailParser().parse("{\"code\":0,\"data\":{\"adMap\":{\"url\":\"u\"},"
                + "\"conditions\":[{\"code\":\"2\",\"value\":\"距离最近\"}],\"dataList\":[{\"bookedid\":7,\"issendout\":\"1\","
                + "\"goodsName\":\"静脉采血\"}]}}");
        assertNull(page.recommendBeanList);
        assertEquals("u", page.data.getAdMap().getUrl());
        assertEquals("2", page.data.getConditions().get(0).getCode());
        RobOrderDetailBean.DataListBean row = page.data.getDataList().get(0);
        // The JSON number 7 is compared with 7L, so getBookedid gives a long.
        assertEquals(7L, row.getBookedid());
        assertEquals("1", row.getIssendout());
        assertEquals("静脉采血", row.goodsName);
    }

    @Test
    public void noDataLeavesBothUnset() {
        // A failure reply with code 1 and only msg, with no data key at all.
        RobOrderDetailResponse none = new RobOrederDetailParser().parse("{\"code\":1,\"msg\":\"无订单\"}");
        assertEquals("无订单", none.msg);
        assertNull(none.recommendBeanList);
        assertNull(none.data);
    }
}
