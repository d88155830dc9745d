/*
 * Delivers a network task's outcome by reflection to an annotated method of any receiver object.
 * createTask runs the task through NetGo; the success and fail branches of its callback both pass
 * the request code and an argument list to invoke. invoke then picks the receiver's matching
 * method and calls it.
 */
package com.pribevan.xsb_core_net.factory;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.NetGoCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs a task and hands its result to the receiver's method annotated
 * MvpNetResult(isSuccess, netRequestCode == requestCode): (data[, extra]) on success,
 * (String msg, int code[, extra]) on failure.
 */
public class CreateTaskFactory {

    /**
     * Passes a null extra, so a failure method with a third parameter receives null there.
     */
    public static void createTask(NetGoCallBack callBack, BaseTask<?> task, int requestCode) {
        createTask(callBack, task, requestCode, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void createTask(Object receiver, BaseTask task, int requestCode, Object extra) {
        NetGo.run(task, new NetGo.Result<Object>() {
            @Override
            public void success(Object data) {
                invoke(receiver, true, requestCode, data, extra);
            }

            @Override
            public void fail(String msg, int code) {
                invoke(receiver, false, requestCode, msg, code, extra);
            }
        });
    }

    /**
     * Checks the receiver's class, then each superclass short of Object, across declared methods
     * of any visibility. The first match is called and the search ends, so a subclass method wins.
     * Arguments are cut or padded to the method's parameter count: fail args (msg, code, extra)
     * reach a two-parameter method as (msg, code), and missing slots stay null. A null receiver or
     * no match does nothing.
     */
    private static void invoke(Object receiver, boolean isSuccess, int requestCode, Object... args) {
        if (receiver == null) return;
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                MvpNetResult r = m.getAnnotation(MvpNetResult.class);
                if (r == null || r.isSuccess() != isSuccess || r.netRequestCode() != requestCode) continue;
                Object[] a = new Object[m.getParameterCount()];
                System.arraycopy(args, 0, a, 0, Math.min(a.length, args.length));
                m.setAccessible(true);
                try {
                    m.invoke(receiver, a);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // Rethrows the handler's unchecked exceptions and errors unchanged, and wraps
                    // only checked ones.
                    Throwable t = e.getCause();
                    if (t instanceof RuntimeException) throw (RuntimeException) t;
                    if (t instanceof Error) throw (Error) t;
                    throw new IllegalStateException(t);
                }
                return;
            }
        }
    }
}
