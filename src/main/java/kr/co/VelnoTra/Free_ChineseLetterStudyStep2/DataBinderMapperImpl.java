/*
 * Builds a one-element list holding the data binding library's base adapters mapper and returns it
 * from its override of a().
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import androidx.databinding.c_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c_2 {

    public DataBinderMapperImpl() {
    }

    @Override
    public List<c_2> a() {
        final List<c_2> result = new ArrayList<c_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
