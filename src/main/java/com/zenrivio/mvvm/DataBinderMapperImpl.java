/*
 * Returns no binding for any layout, so every layout lookup falls through to other mappers.
 */
package com.zenrivio.mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding mapper of the mvvm module (BaseActivity and its presenter base). The module has no
 * layouts of its own, so it makes no binding: every layout id is left to the app's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        return null;
    }
}
