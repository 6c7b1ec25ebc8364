#!/usr/bin/env python3
"""Stand-in for the news site's WordPress REST API, for runs and tests here (the site is not reachable).

Serves, under /wp-json/wp/v2/, the posts and categories of news-data.json beside this file:
  posts       search, categories (ids, comma-separated), slug, per_page (default 10), offset
  posts/<id>  one post, 404 for an unknown id
  categories  each with the count of its posts
and the placeholder images of images/ under /images/, which the posts' addresses point at.
Usage: python3 stubs/news_server.py PORT    (listens on 127.0.0.1)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
API = '/wp-json/wp/v2/'
with open(os.path.join(HERE, 'news-data.json'), encoding='utf-8') as data_file:
    DATA = json.load(data_file)
POSTS = sorted(DATA['posts'], key=lambda post: post['date'], reverse=True)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {key: values[0].strip() for key, values in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path.startswith('/images/'):
            self.send_image(os.path.basename(url.path))
        elif url.path == API + 'categories':
            self.send_json(200, [dict(category, count=sum(category['id'] in post['categories'] for post in POSTS))
                                 for category in DATA['categories']])
        elif url.path == API + 'posts':
            self.list_posts(query)
        elif url.path.startswith(API + 'posts/'):
            post_id = url.path[len(API + 'posts/'):]
            found = [post for post in POSTS if str(post['id']) == post_id]
            if found:
                self.send_json(200, self.post_json(found[0]))
            else:
                self.send_error_json(404, 'rest_post_invalid_id', 'Invalid post ID.')
        else:
            self.send_error_json(404, 'rest_no_route', 'No route was found matching the URL and request method.')

    def list_posts(self, query):
        try:
            categories = [int(part) for part in query.get('categories', '').split(',') if part.strip()]
            per_page = int(query.get('per_page') or 10)
            offset = int(query.get('offset') or 0)
        except ValueError:
            return self.send_error_json(400, 'rest_invalid_param', 'Invalid parameter(s).')
        search = query.get('search', '').lower()
        slug = query.get('slug', '')
        posts = [post for post in POSTS
                 if (not categories or set(categories) & set(post['categories']))
                 and (not slug or post['slug'] == slug)
                 and (not search or any(search in post[field].lower() for field in ('title', 'excerpt', 'content')))]
        self.send_json(200, [self.post_json(post) for post in posts[offset:offset + per_page]])

    def post_json(self, post):
        images = 'http://%s/images/' % self.headers['Host']
        return {
            'id': post['id'],
            'date': post['date'],
            'slug': post['slug'],
            'link': DATA['site'] + post['slug'] + '/',
            'title': {'rendered': post['title']},
            'excerpt': {'rendered': post['excerpt']},
            'content': {'rendered': post['content'].replace('{images}', images)},
            'categories': post['categories'],
            'featured_media_src_url': images + post['image'],
            'video': post.get('video'),
            'author_name': post['author'],
        }

    def send_image(self, name):
        path = os.path.join(HERE, 'images', name)
        if not os.path.isfile(path):
            return self.send_error_json(404, 'not_found', 'No such image.')
        with open(path, 'rb') as image:
            self.send_body(200, 'image/png', image.read())

    def send_error_json(self, status, code, message):
        self.send_json(status, {'code': code, 'message': message, 'data': {'status': status}})

    def send_json(self, status, body):
        self.send_body(status, 'application/json; charset=UTF-8', json.dumps(body).encode('utf-8'))

    def send_body(self, status, content_type, body):
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
    print('news server on http://127.0.0.1:%d%s' % (server.server_port, API), flush=True)
    server.serve_forever()
