/*
 * Coroutine body that reads the bundled formula_doc.json asset and parses it with Gson into a list
 * of MathTopic. invokeSuspend loads the whole asset into a UTF-8 string and reads it with a
 * lenient JsonReader through the adapter for GuideListTypeToken's type. An empty document yields
 * null, malformed input becomes JsonSyntaxException, and content left after the value is rejected.
 * If the asset can't be opened, the error is printed and the result is also null. create and
 * invoke let the owner start it as a Function2.
 */
package app.background;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

@DebugMetadata(c = "com.example.mathfactor.usecase.LoadGuideList$execute$2", f = "LoadGuideList.kt", l = {}, m = "invokeSuspend")
public final class LoadGuideListBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies appContext, the only source of the asset manager used here.
    public final BackgroundWorker owner;

    public LoadGuideListBlock(BackgroundWorker owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance bound to the given completion; the scope value is not
        // kept.
        return new LoadGuideListBlock(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadGuideListBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = owner.appContext;
        Intrinsics.checkNotNullParameter(context, "context");
        Object list = null;
        String jsonString;
        try {
            InputStream inputStream = context.getAssets().open("formula_doc.json");
            Intrinsics.checkNotNullExpressionValue(inputStream, "context.assets.open(FORMULA_DOC)");
            // The buffer is sized from available() and filled by a single read before the stream
            // is closed.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(\"UTF-8\")");
            jsonString = new String(bytes, charset);
        }
        catch (IOException e) {
            e.printStackTrace();
            jsonString = null;
        }
        Gson jsonMapper = new Gson();
        Type type = new GuideListTypeToken().getType();
        TypeToken typeToken = TypeToken.get(type);
        if (jsonString != null) {
            StringReader in = new StringReader(jsonString);
            JsonReader reader = new JsonReader(in);
            // This flag stays true only if the first peek() throws EOFException. That case
            // separates an empty document, which returns null, from a truncated one, which is a
            // syntax error.
            boolean isEmptyDocument = true;
            // Lenient mode applies only to reading the value; the finally block resets it before
            // the trailing-content check.
            reader.setLenient(true);
            try {
                reader.peek();
                isEmptyDocument = false;
                list = jsonMapper.getAdapter(typeToken).read(reader);
            }
            catch (EOFException e) {
                // An empty document reads as null.
                if (!isEmptyDocument) {
                    throw new JsonSyntaxException(e);
                }
            }
            catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            }
            catch (IOException e) {
                throw new JsonSyntaxException(e);
            }
            catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.10): " + e.getMessage());
                error.initCause(e);
                throw error;
            }
            finally {
                reader.setLenient(false);
            }
            // Only a successful, non-null parse is checked for leftover tokens. For example, "[]
            // []" fails here with JsonSyntaxException.
            if (list != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("JSON document was not fully consumed.");
                    }
                }
                catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                }
                catch (IOException e) {
                    // An I/O failure here becomes JsonIOException, not JsonSyntaxException.
                    throw new JsonIOException(e);
                }
            }
        }
        return list;
    }
}
