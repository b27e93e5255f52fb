package app.background;

import android.content.Context;

import androidx.appcompat.widget.o_2;

import e8.m_2;
import e8.s_2;

import m9.p;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Reads formula_doc.json from assets and parses it into a list of MathTopic; returns null when the
 * asset cannot be read or is empty.
 */
@i9.e_2(c = "com.example.mathfactor.usecase.LoadGuideList$execute$2", f = "LoadGuideList.kt", l = {}, m = "invokeSuspend")
public final class LoadGuideListBlock extends i9.g_2 implements p {
    public final BackgroundWorker owner;

    public LoadGuideListBlock(BackgroundWorker owner, g9.d_2<? super LoadGuideListBlock> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final g9.d_2 a(g9.d_2 completion) {
        return new LoadGuideListBlock(owner, completion);
    }

    @Override
    public final Object e(Object scope, Object completion) {
        return ((LoadGuideListBlock) a((g9.d_2) completion)).g(e9.g_2.a);
    }

    @Override
    public final Object g(Object obj) {
        o_2.i(obj);
        Context context = owner.appContext;
        n9.g_2.e(context, "context");
        Object list = null;
        String jsonString;
        try {
            InputStream inputStream = context.getAssets().open("formula_doc.json");
            n9.g_2.d(inputStream, "context.assets.open(FORMULA_DOC)");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            Charset charset = Charset.forName("UTF-8");
            n9.g_2.d(charset, "forName(\"UTF-8\")");
            jsonString = new String(bytes, charset);
        }
        catch (IOException e) {
            e.printStackTrace();
            jsonString = null;
        }
        e8.h_2 jsonMapper = new e8.h_2();
        Type type = new GuideListTypeToken().b;
        l8.a_2 typeToken = new l8.a_2<>(type);
        if (jsonString != null) {
            StringReader in = new StringReader(jsonString);
            m8.a_2 reader = new m8.a_2(in);
            boolean isEmptyDocument = true;
            reader.v = true;
            try {
                // Peeking before parsing separates an empty document, which ends before any token,
                // from one that ends part way.
                reader.H();
                isEmptyDocument = false;
                list = jsonMapper.a(typeToken).a(reader);
            }
            catch (EOFException e) {
                // An empty document reads as null.
                if (!isEmptyDocument) {
                    throw new s_2(e);
                }
            }
            catch (IllegalStateException e) {
                throw new s_2(e);
            }
            catch (IOException e) {
                throw new s_2(e);
            }
            catch (AssertionError e) {
                // Rethrown with the original message and cause kept.
                AssertionError error = new AssertionError("AssertionError (GSON 2.10): " + e.getMessage());
                error.initCause(e);
                throw error;
            }
            finally {
                reader.v = false;
            }
            // After a parsed value, any trailing content is rejected.
            if (list != null) {
                try {
                    if (reader.H() != 10) {
                        throw new s_2("JSON document was not fully consumed.");
                    }
                }
                catch (m8.c_2 e) {
                    throw new s_2(e);
                }
                catch (IOException e) {
                    // An I/O failure here becomes m_2, not s_2.
                    throw new m_2(e);
                }
            }
        }
        return list;
    }
}
