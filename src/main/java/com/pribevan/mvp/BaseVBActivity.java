/*
 * Base activity whose content is a ViewBinding chosen by its type argument: onCreate creates the
 * binding reflectively, sets its root as the content and passes it to initView.
 */
package com.pribevan.mvp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.databinding.XsbViewDialogCustomProgressBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 以ViewBinding为布局的Activity，binding由泛型类型的inflate创建
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity {

	protected VB mViewBinding;
	private Dialog progressDialog;
	private XsbViewDialogCustomProgressBinding progressBinding;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = createViewBinding();
		setContentView(mViewBinding.getRoot());
		initView(mViewBinding);
	}

	public abstract void initView(VB binding);

	@SuppressWarnings("unchecked")
	private VB createViewBinding() {
		Type type = getClass().getGenericSuperclass();
		// Walks up the superclasses until it meets BaseVBActivity's own parameterization, so
		// intermediate subclasses are allowed as long as one level supplies a concrete binding
		// class.
		while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseVBActivity.class) {
			type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
		}
		try {
			Class<VB> cls = (Class<VB>) ((ParameterizedType) type).getActualTypeArguments()[0];
			// Calls the binding's static inflate(LayoutInflater), e.g.
			// ActivityMainBinding.inflate(inflater) for BaseVBActivity<ActivityMainBinding>.
			return (VB) cls.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void showProgressDialog(String msg) {
		// Created once and reused; the user cannot dismiss it, only disMissProgress can.
		if (progressDialog == null) {
			progressBinding = XsbViewDialogCustomProgressBinding.inflate(getLayoutInflater());
			progressDialog = new Dialog(this);
			progressDialog.setContentView(progressBinding.getRoot());
			progressDialog.setCancelable(false);
		}
		// Only the message changes on later calls.
		progressBinding.tvMessage.setText(msg);
		progressDialog.show();
	}

	public void disMissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
