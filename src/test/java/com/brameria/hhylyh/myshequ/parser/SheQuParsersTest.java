/*
 * Feeds literal JSON replies to two parsers and checks which fields land in the response objects.
 * ZhuanTiTiParser takes its beans from resultdata when present and from datalist otherwise. With
 * neither, it leaves code 0 and null beans. RobOrderDetailListParser keeps code as a string and
 * fills nursehomecare from the doctorhomecare array.
 */
package com.brameria.hhylyh.myshequ.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brameria.hhylyh.myshequ.response.RobOrderDetailListResponse;
import com.brameria.hhylyh.myshequ.response.ZhuanTiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 社区的几条解析规则：专题列表取 resultdata、没有时取 datalist；上门项目里医生已选的来自 doctorhomecare。
 */
@RunWith(RobolectricTestRunner.class)
public class SheQuParsersTest {

    @Test
    public void subjectListComesFromResultdataOrElseDatalist() {
        ZhuanTiResponse r = new ZhuanTiTiParser().parse("{\"code\":0,\"resultdata\":[{\"id\":\"t1\",\"name\":\"甲\"}],"
                + "\"datalist\":[{\"id\":\"t2\"},{\"id\":\"t3\"}]}");
        // With both arrays present, the single resultdata entry wins over the two datalist
        // entries, so the size is 1 rather than 2.
        assertEquals(1, r.beans.size());
        assertEquals("甲", r.beans.get(0).name);
        r = new ZhuanTiTiParser().parse("{\"code\":0,\"datalist\":[{\"id\":\"t2\"},{\"id\":\"t3\"}]}");
        assertEquals(2, r.beans.size());
        r = new ZhuanTiTiParser().parse("{\"msg\":\"无数据\"}");
        assertEquals(0, r.code);
        assertNull(r.beans);
    }

    @Test
    public void theDoctorsOwnHomeCareItemsComeFromDoctorhomecare() {
        RobOrderDetailListResponse r = new RobOrderDetailListParser().parse("{\"code\":\"0\",\"msg\":\"成功\","
                + "\"allhomecare\":[{\"id\":1,\"name\":\"上门输液\"}],\"doctorhomecare\":[{\"id\":2,\"name\":\"居家护理\"}],"
                + "\"nursehomecare\":[{\"id\":3}],\"isopenpushservice\":1}");
        assertEquals("0", r.code);
        assertEquals("上门输液", r.allhomecare.get(0).name);
        assertEquals(1, r.nursehomecare.size());
        // The id is 2, from the doctorhomecare entry, not 3 from the nursehomecare entry, which
        // shows where this list is read from.
        assertEquals(2, r.nursehomecare.get(0).id);
        assertEquals(1, r.isopenpushservice);
    }
}
