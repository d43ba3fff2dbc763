// Stand-in for the network library's common API (plain GET and POST calls on a path, answered as text or a stream);
// no registry serves it. com.bytedance.retrofit2.v makes its calls; the first argument (the most bytes to read) is
// not limited here.
package com.bytedance.article.common.network;

import com.bytedance.retrofit2.b.a_2;
import com.bytedance.retrofit2.b.ae;
import com.bytedance.retrofit2.b.ag;
import com.bytedance.retrofit2.b.f;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.l;
import com.bytedance.retrofit2.b.t;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.mime.i;

import java.util.List;
import java.util.Map;

public interface ICommonApi {
    @h
    b_2<String> get(int maxLength, @ag String path, @l List<com.bytedance.retrofit2.client.b_2> headers,
                    @a_2 boolean addCommonParams);

    @t
    @g
    b_2<String> postForm(int maxLength, @ag String path, @f Map<String, String> fields,
                         @l List<com.bytedance.retrofit2.client.b_2> headers, @a_2 boolean addCommonParams);

    @t
    b_2<String> postData(int maxLength, @ag String path, @com.bytedance.retrofit2.b.b_2 i body,
                         @l List<com.bytedance.retrofit2.client.b_2> headers, @a_2 boolean addCommonParams);

    @t
    @ae
    b_2<com.bytedance.retrofit2.mime.h> postDataStream(int maxLength, @ag String path, @com.bytedance.retrofit2.b.b_2 i body,
                                                       @l List<com.bytedance.retrofit2.client.b_2> headers,
                                                       @a_2 boolean addCommonParams);
}
