// Stand-in for the matching module's (net.tfedu business-matching) IAnswerBaseService: only injected here, never called.
package net.tfedu.business.matching.service;

public interface IAnswerBaseService {
}
