/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.brameria.hhylyh.myhuizhen.bean;

import java.io.Serializable;

public class SubmitCommentBean implements Serializable {

}
