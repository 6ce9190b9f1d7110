/*
 * Rx mapping step that hands a whole list of JSON models to a ListConverter.
 */
package velrato.android.common.structure.data.api.jsonModel;

import java.util.List;

import rx.functions.Func1;
import velrato.android.common.structure.data.ModelMapper;

/**
 * Maps a list of JSON models J to the app's models T.
 */
public class JsonModelsToEntitiesFunction<J, T> implements Func1<List<J>, List<T>> {
    private final ModelMapper.ListConverter<T, J> mapper;

    public JsonModelsToEntitiesFunction(ModelMapper.ListConverter<T, J> mapper) {
        this.mapper = mapper;
    }

    @Override
    public List<T> call(List<J> jsonModels) {
        // The converter decides what happens for an empty or null list.
        return mapper.mapJsonModels(jsonModels);
    }
}
