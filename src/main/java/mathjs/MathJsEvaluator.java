package mathjs;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
 * Evaluates expressions and looks up function help with math.js (the app's "math.js" asset), run
 * by the Rhino JavaScript engine. The library is loaded on first use.
 */
public final class MathJsEvaluator {

    private static final String FUNCTIONS =
            "function mfEvaluate(expression, variables) {\n"
            + "  var scope = {}, given = JSON.parse(variables);\n"
            + "  for (var name in given) scope[name] = math.evaluate(String(given[name]));\n"
            + "  var value = math.evaluate(expression, scope);\n"
            + "  return value === undefined ? null : math.format(value, {precision: 14});\n"
            + "}\n"
            + "function mfHelp(name) { return math.help(name).toString(); }\n";

    private final android.content.Context appContext;
    private Scriptable scope;

    public MathJsEvaluator(android.content.Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** The expression's value as math.js formats it; null when it has none or is invalid. */
    public String evaluate(String expression) {
        return call("mfEvaluate", expression, "{}");
    }

    /** Like evaluate, with each variable's value (itself an expression) in scope. */
    public String evaluateWithVariables(String expression, Map<String, ?> variables) {
        return call("mfEvaluate", expression, new JSONObject(variables).toString());
    }

    /** math.js's help text for a function name; null when math.js doesn't know the name. */
    public String fetchHelp(String name) {
        return call("mfHelp", name, null);
    }

    private synchronized String call(String function, String text, String variables) {
        Context cx = Context.enter();
        try {
            cx.setInterpretedMode(true);
            cx.setLanguageVersion(Context.VERSION_ES6);
            if (scope == null) {
                Scriptable global = cx.initStandardObjects();
                try (Reader reader = new InputStreamReader(appContext.getAssets().open("math.js"), StandardCharsets.UTF_8)) {
                    cx.evaluateReader(global, reader, "math.js", 1, null);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                cx.evaluateString(global, FUNCTIONS, "MathJsEvaluator", 1, null);
                scope = global;
            }
            Function f = (Function) scope.get(function, scope);
            Object value = f.call(cx, scope, scope, new Object[]{text, variables});
            return value == null || value instanceof Undefined ? null : Context.toString(value);
        } catch (RhinoException e) {
            return null;
        } finally {
            Context.exit();
        }
    }
}
