package app.hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galsavio.teach.hook.GameApplicationInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards every call to target. Only getApplicationInfo is intercepted, and its result is
 * wrapped.
 */
public class ApplicationInfoHandler implements InvocationHandler {

    public Object target;

    public ApplicationInfoHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try{
            if (method.getName().equals("getApplicationInfo")) {
                if (args != null && args.length > 1) {
                    // args[1] is the flags argument. A zero value is detected by its string form.
                    String flags = args[1].toString();
                    if (!TextUtils.isEmpty(flags)) {
                        // 未带标志时补上 GET_META_DATA，再包装返回结果
                        if (flags.equals("0")) {
                            args[1] = PackageManager.GET_META_DATA;
                        }
                    }
                }
                // If anything here throws, the fallback below runs the same call again with the
                // same args, including GET_META_DATA if it was set.
                ApplicationInfo info = (ApplicationInfo) method.invoke(target, args);
                return new GameApplicationInfo(info);
            }
        } catch (Throwable throwable){
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // The target's own exception reaches the caller, not the reflection wrapper.
            throw e.getCause();
        }
    }
}
