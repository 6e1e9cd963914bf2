/*
 * Declares three shipper certification calls, each reporting through a Handler. One registers
 * using account, company and document fields. One submits authentication details for an existing
 * shipper id. One fetches that shipper's authentication state.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface ShipperCertificationModelAble {
    void getId(Context context, String pwd, String phone, String legalPerson, String companyName, String address, String linkman, String cardz, String cardf, String license, String licenseNum, String areaCode, String linkmanPhone, String alias, Handler handler);
    void authentication(Context context, String areaCode, String shipperid, String name, String address, String identityNum, String contacts, String companyName, String businessLicenseCode, String contactsPhone, String cardz, String cardf, String license, Handler handler);
    void getAuthentication(Context context, String shipperId, Handler handler);
}
