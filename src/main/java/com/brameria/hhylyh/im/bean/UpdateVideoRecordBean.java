/*
 * Declares an empty type with no fields or methods, which also does not implement Serializable.
 */
package com.brameria.hhylyh.im.bean;

public class UpdateVideoRecordBean {
}
