// Stand-in for the matching module's (net.tfedu business-matching) AnswerBaseService: only injected here, never called.
package net.tfedu.business.matching.service;

import org.springframework.stereotype.Service;

@Service
public class AnswerBaseService implements IAnswerBaseService {
}
