package app.background;

import app.model.MathTopic;

import l8.a_2;

import java.util.List;

/**
 * Captures List<? extends MathTopic> so the parser knows the element type at runtime.
 */
public final class GuideListTypeToken extends a_2<List<? extends MathTopic>> {

}
