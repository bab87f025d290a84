package com.brameria.hhylyh.maina_clinic.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A failure reply (no resultdata) keeps the server's code and msg. */
public class SicknessParsersTest {

    @Test
    public void sicknessCatalogKeepsAFailuresMessage() {
        assertEquals("目录维护中", new SicknessCatalogParser().parse("{\"code\":1,\"msg\":\"目录维护中\"}").msg);
    }

    @Test
    public void sicknessIndexKeepsAFailuresMessage() {
        assertEquals("疾病维护中", new SicknessIndexParser().parse("{\"code\":1,\"msg\":\"疾病维护中\"}").msg);
    }
}
