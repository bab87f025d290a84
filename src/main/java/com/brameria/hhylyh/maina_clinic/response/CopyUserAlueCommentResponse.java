/*
 * Holds a count string and two separate UserAuleComment lists, dataList and comments, beside the
 * BaseResponse fields. toString prints all three, and each shows null when unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.UserAuleComment;

import java.util.List;

/**
 * 评论列表
 */
public class CopyUserAlueCommentResponse extends BaseResponse {
    /**
     * Kept as text, not a number, so callers must parse it before any arithmetic.
     */
    public String count;
    public List<UserAuleComment> dataList;
    public List<UserAuleComment> comments;
    private static final long serialVersionUID = 4908843708692503790L;


    @Override
    public String toString() {
        return "UserAlueCommentResponse [count=" + count +
                ", dataList=" + dataList +
                ", comments=" + comments +
                        "]";
    }
}
