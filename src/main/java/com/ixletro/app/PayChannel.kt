package com.ixletro.app

/**
 * The pay channels an order is paid through, by the pay type code the plans list and the orders
 * carry (the gift purchase, Google Play, and the two external channels).
 */
enum class PayChannel(val code: Int) {
    Purchase(101),
    Google(201),
    Alipay(301),
    Wechat(302);

    val value: Int
        get() = code
}
