/*
 * Serializable type with no fields or methods of its own.
 */
package com.brameria.hhylyh.myhuizhen.bean;

import java.io.Serializable;

public class PassSummarizeBean implements Serializable {

}
