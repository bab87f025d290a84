/*
 * Reads only the status code and msg from a JSON reply into an UpdateVideoRecordResponse; no data
 * section is parsed.
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.response.UpdateVideoRecordResponse;

public class UpdateVideoRecordParser extends BaseParser<UpdateVideoRecordResponse> {

    @Override
    public UpdateVideoRecordResponse parse(String result) {
        UpdateVideoRecordResponse response = null;
        try {
            // Creating the response inside the try means any later exception still returns an
            // object, possibly with code and msg unset.
            response = new UpdateVideoRecordResponse();
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getIntValue(ERROR_CODE);
            response.msg = obj.getString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
