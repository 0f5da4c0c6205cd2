package com.talsatro.perfectgym.entitiesendpoint.responses

import eg.c0_2
import eg.k0_2
import eg.r_2
import eg.u_2
import eg.w

import fg.f_2

import sh.v_2

class GenerateContractFreezeLinkGoApiDtoJsonAdapter(moshi: k0_2) : r_2<GenerateContractFreezeLinkGoApiDto>() {
  /**
   * Only one name is known, so s0 returns 0 for it and -1 for anything else.
   */
  private val options: u_2 = u_2.a("contractFreezeLink")

  private val stringAdapter: r_2<String> = moshi.a(String::class.java, v_2.X,
      "contractFreezeLink")

  override fun fromJson(reader: w): GenerateContractFreezeLinkGoApiDto {
    var contractFreezeLink: String? = null
    reader.j()
    while (reader.J()) {
      when (reader.s0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.u0()
          // Drops the unknown value so that extra response fields never fail parsing.
          reader.v0()
        }
        0 -> {
          contractFreezeLink = stringAdapter.fromJson(reader) ?: throw f_2.m(
              "contractFreezeLink", "contractFreezeLink", reader)
        }
      }
    }
    reader.t()
    // A response without contractFreezeLink throws rather than producing an empty link.
    return GenerateContractFreezeLinkGoApiDto(
        contractFreezeLink = contractFreezeLink ?: throw f_2.g("contractFreezeLink",
            "contractFreezeLink", reader)
    )
  }

  override fun toJson(writer: c0_2, value_: GenerateContractFreezeLinkGoApiDto?) {
    // A null value throws; callers must wrap the adapter to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.j()
    writer.K("contractFreezeLink")
    stringAdapter.toJson(writer, value_.contractFreezeLink)
    writer.y()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GenerateContractFreezeLinkGoApiDto").append(')')
    }
}
