package com.bravalia.app_comm;

/**
 * Payment models of the builds.
 */
public class PayModelCode {
    /**
     * This is a plain int, so any int is accepted where a model is expected. Only 1 has a name.
     */
    public static final int Pay_Dokypay = 1;
}
