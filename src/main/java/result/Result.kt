package result

/**
 * The outcome of a use case: Success with its data, or Failure with its error.
 */
sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()

    class Failure(val error: Exception) : Result<Nothing>()
}
