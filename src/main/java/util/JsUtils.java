package util;

import base.MyApplication;

import com.beltadex.MainActivity;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JsUtils {

    public static String runScript(String funSource, String functionName, Object[] args) {
        Context rhino = Context.enter();
        // 关闭优化，rhino的JIT被关闭之后，是解释执行
        rhino.setOptimizationLevel(-1);
        try {
            ScriptableObject scope = rhino.initStandardObjects();
            Object context = Context.javaToJS(MyApplication.getInstance(), scope);
            ScriptableObject.putProperty(scope, "javaContext", context);
            ScriptableObject.putProperty(scope, "javaLoader", Context.javaToJS(MainActivity.class.getClassLoader(), scope));
            rhino.evaluateString(scope, funSource, "MainActivity_voice", 1, null);
            Function fct = (Function) scope.get(functionName, scope);
            Object result = fct.call(rhino, scope, scope, args);
            if (result instanceof String) {
                return (String) result;
            } else if (result instanceof NativeJavaObject) {
                return (String) ((NativeJavaObject) result).getDefaultValue(String.class);
            } else if (result instanceof NativeObject) {
                return (String) ((NativeObject) result).getDefaultValue(String.class);
            }
            return result.toString();
        } finally {
            Context.exit();
        }
    }

}
