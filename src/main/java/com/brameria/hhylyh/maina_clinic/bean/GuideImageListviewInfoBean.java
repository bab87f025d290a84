/*
 * Serializable description of one guide image: its position, size, sort key, link target and
 * picture path, all held as strings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class GuideImageListviewInfoBean implements Serializable {

    private static final long serialVersionUID = -5262022592724113532L;

    /**
     * picposition : 1
     * picaddr :
     * sort : 50
     * id : a87946e35f1d4c8d81b5e168e3271152
     * clienttype : 2
     * linkurl : www.baidu.com
     * status : 1
     * picwidth : 750
     * content :
     * title :
     * type : 1
     * parainfo : picture.png
     * picheighth : 480
     * pictureurl : /group1/M00/00/12/wKgvell-lnqAOtzaAAC2AEbsGq821.jpeg
     */

    public String picposition;
    public String picaddr;
    /**
     * sort, picwidth and picheighth are strings, so sorting without parsing is text order, where
     * "50" comes before "9".
     */
    public String sort;
    public String id;
    public String clienttype;
    public String linkurl;
    public String status;
    public String picwidth;
    public String content;
    public String title;
    public String type;
    public String parainfo;
    public String picheighth;
    public String pictureurl;
    /**
     * redictType is absent from the sample above and stays null unless a reader sets it.
     */
    public String redictType;

}
