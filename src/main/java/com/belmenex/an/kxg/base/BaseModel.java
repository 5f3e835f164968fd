/*
 * Empty marker interface that bounds the model type parameter of BaseActivity and BaseFragment.
 */
package com.belmenex.an.kxg.base;

public interface BaseModel {
}
