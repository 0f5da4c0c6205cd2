package com.talsatro.perfectgym.entitiesendpoint.requests

import eg.c0_2
import eg.k0_2
import eg.r_2
import eg.u_2
import eg.w

import fg.f_2

import sh.v_2

class GenerateContractFreezeLinkParamsJsonAdapter(
    moshi: k0_2
) : r_2<GenerateContractFreezeLinkParams>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is contractId, 1 is
     * callbackUrl.
     */
    private val options: u_2 = u_2.a("contractId", "callbackUrl")

    private val longAdapter: r_2<Long> = moshi.a(
        Long::class.java,
        v_2.X, "contractId")

    private val stringAdapter: r_2<String> = moshi.a(
        String::class.java,
        v_2.X, "callbackUrl")

    override fun fromJson(reader: w): GenerateContractFreezeLinkParams {
        var contractId: Long? = null
        var callbackUrl: String? = null
        reader.j()
        while (reader.J()) {
            when (reader.s0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.u0()
                    // Skips the value of any unknown name so the next loop turn reads a name
                    // again.
                    reader.v0()
                }
                0 -> {
                    // An explicit JSON null is rejected at once instead of leaving the field
                    // unset.
                    contractId = longAdapter.fromJson(reader) ?: throw f_2.m(
                        "contractId", "contractId", reader)
                }
                1 -> {
                    callbackUrl = stringAdapter.fromJson(reader) ?: throw f_2.m(
                        "callbackUrl", "callbackUrl", reader)
                }
            }
        }
        // Both fields are checked after the object closes, so key order in the input does not
        // matter.
        reader.t()
        // A missing key throws here, whereas an explicit null has already thrown inside the loop.
        return GenerateContractFreezeLinkParams(
            contractId = contractId ?: throw f_2.g("contractId", "contractId",
                    reader),
            callbackUrl = callbackUrl ?: throw f_2.g("callbackUrl", "callbackUrl",
                    reader)
        )
    }

    override fun toJson(writer: c0_2, value_: GenerateContractFreezeLinkParams?) {
        // Nulls must be handled by wrapping the adapter; this adapter never writes null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.j()
        // Keys are written in a fixed order, contractId first and then callbackUrl.
        writer.K("contractId")
        longAdapter.toJson(writer, value_.contractId)
        writer.K("callbackUrl")
        stringAdapter.toJson(writer, value_.callbackUrl)
        writer.y()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("GenerateContractFreezeLinkParams").append(')')
    }
}
