/*
 * Holds the two DNS mapping tables: domain-to-domain entries and domain-to-IP entries.
 */
package com.lorrero.HomeDevice.Getable;

public class DnsStatusData {
    public DomainToDomain[] domain_to_domain;
    public DomainToIp[] domain_to_ip;
}
