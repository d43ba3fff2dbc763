// Stand-in for the network library's generic service (GET, form POST and multipart POST of any path, the body as
// text); no registry serves it. com.bytedance.retrofit2.v makes it on a base url.
package com.bytedance.ttnet;

import com.bytedance.retrofit2.b.a_2;
import com.bytedance.retrofit2.b.aa;
import com.bytedance.retrofit2.b.ag;
import com.bytedance.retrofit2.b.d_2;
import com.bytedance.retrofit2.b.f;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.l;
import com.bytedance.retrofit2.b.o;
import com.bytedance.retrofit2.b.t;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.mime.i;

import java.util.List;
import java.util.Map;

public interface INetworkApi {
    @h
    b_2<String> doGet(@a_2 boolean addCommonParams, @o int maxLength, @ag String url, @aa(a = true) Map<String, String> queries,
                      @l List<com.bytedance.retrofit2.client.b_2> headers, @d_2 Object extraInfo);

    @t
    @g
    b_2<String> doPost(@o int maxLength, @ag String url, @aa(a = true) Map<String, String> queries, @f Map<String, String> fields,
                       @l List<com.bytedance.retrofit2.client.b_2> headers, @d_2 Object extraInfo);

    @t
    @Multipart
    b_2<String> postMultiPart(@o int maxLength, @ag String url, @aa(a = true) Map<String, String> queries, @PartMap Map<String, i> parts,
                              @l List<com.bytedance.retrofit2.client.b_2> headers);
}
