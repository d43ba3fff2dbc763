package butterfly.api.aigc.user.kotlin

import java.io.Serializable

// 请求参数
class GetDeviceInfoRequest : Serializable {
}
