/*
 * Captures the generic type List<? extends MathTopic> at runtime so Gson can read the guide list.
 */
package app.background;

import app.model.MathTopic;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GuideListTypeToken extends TypeToken<List<? extends MathTopic>> {

}
