/*
 * Inflates a Fragment's view binding by reflection on its type argument. Once the view exists, it
 * runs initView on the binding and then initRequestData.
 */
package com.tormenix.forum_activity_component.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 由泛型参数 VB 创建视图绑定的 Fragment 基类
 */
abstract class BaseUIFragment<VB : ViewBinding> : Fragment() {

    lateinit var mBinding: VB

    abstract fun VB.initView()

    abstract fun initRequestData()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The concrete class must extend BaseUIFragment<SomeBinding> directly; deeper subclassing
        // breaks the ParameterizedType cast.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // Calls the binding's static three-argument inflate with attach false and returns the root
        // for the framework to attach.
        mBinding = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.initView()
        initRequestData()
    }
}
