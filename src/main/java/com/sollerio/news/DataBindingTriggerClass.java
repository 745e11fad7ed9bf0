package com.sollerio.news;

/**
 * This class has no use except to trigger data binding generation.
 */
public class DataBindingTriggerClass {
}
