package common;

import mathjs.MathJsEvaluator;

/**
 * Instances shared by the screens, created on first use from the application context.
 */
public final class AppSingletons {

    public static MathJsEvaluator mathJsEvaluator;
}
