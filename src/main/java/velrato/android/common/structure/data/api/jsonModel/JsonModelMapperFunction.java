/*
 * Subclass of JsonModelsToEntitiesFunction under another name, adding no behavior.
 */
package velrato.android.common.structure.data.api.jsonModel;

import velrato.android.common.structure.data.ModelMapper;

/**
 * JsonModelsToEntitiesFunction under the name the coach clients use.
 */
public class JsonModelMapperFunction<J, T> extends JsonModelsToEntitiesFunction<J, T> {

    public JsonModelMapperFunction(ModelMapper.ListConverter<T, J> mapper) {
        super(mapper);
    }
}
