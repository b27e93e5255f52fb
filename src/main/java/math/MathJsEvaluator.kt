package math

typealias MathJsEvaluator = mathjs.MathJsEvaluator
