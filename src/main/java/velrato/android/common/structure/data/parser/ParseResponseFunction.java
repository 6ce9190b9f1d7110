/*
 * Adds no behaviour: the constructor passes the parser up and ResponseMapper.call does the
 * parsing.
 */
package velrato.android.common.structure.data.parser;

/**
 * ResponseMapper under the name the coach clients use.
 */
public class ParseResponseFunction<M> extends ResponseMapper<M> {

    public ParseResponseFunction(ResponseParser<?, M> parser) {
        super(parser);
    }
}
