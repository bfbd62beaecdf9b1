package com.drataro.sdk;

/**
 * Common type of the PMS classes. The preference and meta-data keys are written as literals where
 * they are used, so it holds no constants.
 */
public interface IPMSConsts {
}
