package com.calrero.godten.modle;

/**
 * Element type of the DictionaryParser lists.
 */
public class Property {
}
